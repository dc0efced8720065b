// Stand-in for androidx.recyclerview:recyclerview (DefaultItemAnimator): the list stand-in applies
// row changes at once, so this animator only marks the list as animated, as the real default does.
package androidx.recyclerview.widget;

public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
