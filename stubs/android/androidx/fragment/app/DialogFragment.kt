// Stand-in for androidx.fragment:fragment (DialogFragment): a fragment shown in its own Dialog.
// show(manager, tag) adds it to the manager; the view from onCreateView becomes the dialog's
// content, the dialog shows while the fragment is started, and dismiss removes the fragment.
package androidx.fragment.app

import android.app.Dialog
import android.os.Bundle

open class DialogFragment : Fragment() {
    var dialog: Dialog? = null
        private set

    open fun onCreateDialog(savedInstanceState: Bundle?): Dialog = Dialog(requireContext())

    open fun show(manager: FragmentManager, tag: String?) {
        manager.add(this, 0, tag)
    }

    open fun dismiss() {
        dialog?.dismiss()
        manager?.remove(this)
    }

    override fun onStart() {
        super.onStart()
        val d = dialog ?: onCreateDialog(null).also { created ->
            dialog = created
            view?.let { created.setContentView(it) }
            created.setOnDismissListener { if (manager != null && state > INITIALIZING) manager?.remove(this) }
        }
        d.show()
    }

    override fun onStop() {
        super.onStop()
        dialog?.hide()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dialog?.let { d ->
            dialog = null
            d.setOnDismissListener(null)
            d.dismiss()
        }
    }
}
