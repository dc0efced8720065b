// Stand-in for androidx.databinding:databinding-runtime (DataBindingUtil): inflates or binds a
// layout and asks the app's DataBinderMapper for the binding class of its layout id. The app's
// mapper is the class <package>.DataBinderMapperImpl (found from the view's Context: its package
// name, then the packages of the Context and Application classes), plus the mappers it lists in
// collectDependencies.
package androidx.databinding;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Gets the binding for a view. bind(View) returns a binding already registered for the root, or
 * else turns the root's string tag into a layout id through the mappers. inflate and
 * setContentView bind the one view that was added, or an array when several children were added.
 * Each lookup asks the mappers in order and keeps the first non-null binding.
 */
public class DataBindingUtil {

    private static List<DataBinderMapper> sMappers;

    private DataBindingUtil() {
    }

    /** The app never installs a default DataBindingComponent, so there is none. */
    public static DataBindingComponent getDefaultComponent() {
        // androidx returns the component last given to setDefaultComponent; here the result is
        // always null.
        return null;
    }

    public static <T extends ViewDataBinding> T bind(View root) {
        return bind(root, getDefaultComponent());
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T bind(View root, DataBindingComponent component) {
        ViewDataBinding existing = ViewDataBinding.getBinding(root);
        if (existing != null) {
            return (T) existing;
        }
        Object tag = root.getTag();
        if (!(tag instanceof String)) {
            throw new IllegalArgumentException("View is not a binding layout");
        }
        int layoutId = 0;
        for (DataBinderMapper mapper : mappers(root.getContext())) {
            layoutId = mapper.getLayoutId((String) tag);
            if (layoutId != 0) {
                break;
            }
        }
        if (layoutId == 0) {
            throw new IllegalArgumentException("View is not a binding layout. Tag: " + tag);
        }
        return bind(component, root, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent component, View root, int layoutId) {
        for (DataBinderMapper mapper : mappers(root.getContext())) {
            ViewDataBinding binding = mapper.getDataBinder(component, root, layoutId);
            if (binding != null) {
                return (T) binding;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T bind(DataBindingComponent component, View[] roots, int layoutId) {
        for (DataBinderMapper mapper : mappers(roots[0].getContext())) {
            ViewDataBinding binding = mapper.getDataBinder(component, roots, layoutId);
            if (binding != null) {
                return (T) binding;
            }
        }
        return null;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, getDefaultComponent());
    }

    static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, DataBindingComponent component) {
        boolean useChildren = parent != null && attachToParent;
        int startChildren = useChildren ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (useChildren) {
            return bindToAddedViews(component, parent, startChildren, layoutId);
        }
        return bind(component, view, layoutId);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        View decorView = activity.getWindow().getDecorView();
        ViewGroup contentView = decorView.findViewById(android.R.id.content);
        return bindToAddedViews(getDefaultComponent(), contentView, 0, layoutId);
    }

    private static <T extends ViewDataBinding> T bindToAddedViews(DataBindingComponent component,
            ViewGroup parent, int startChildren, int layoutId) {
        int endChildren = parent.getChildCount();
        int added = endChildren - startChildren;
        if (added == 1) {
            return bind(component, parent.getChildAt(endChildren - 1), layoutId);
        }
        View[] views = new View[added];
        for (int i = 0; i < added; i++) {
            views[i] = parent.getChildAt(i + startChildren);
        }
        return bind(component, views, layoutId);
    }

    /**
     * Unlike androidx, which uses its own generated mapper class, the mappers are found by
     * reflection. It tries <package>.DataBinderMapperImpl for the context's package and each
     * enclosing package of the Context and Application classes. The list is cached only once it is
     * non-empty.
     */
    private static synchronized List<DataBinderMapper> mappers(Context context) {
        if (sMappers != null) {
            return sMappers;
        }
        Set<String> packages = new LinkedHashSet<>();
        packages.add(context.getPackageName());
        addPackages(packages, context.getClass());
        Context app = context.getApplicationContext();
        if (app != null) {
            addPackages(packages, app.getClass());
        }
        List<DataBinderMapper> found = new ArrayList<>();
        for (String pkg : packages) {
            try {
                Class<?> type = Class.forName(pkg + ".DataBinderMapperImpl");
                if (DataBinderMapper.class.isAssignableFrom(type)) {
                    addWithDependencies(found, (DataBinderMapper) type.getDeclaredConstructor().newInstance());
                    break;
                }
            } catch (ClassNotFoundException ignored) {
                // not this package
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + pkg + ".DataBinderMapperImpl", e);
            }
        }
        if (!found.isEmpty()) {
            sMappers = found;
        }
        return found;
    }

    /** The package of the class and each enclosing package, innermost first. */
    private static void addPackages(Set<String> packages, Class<?> type) {
        String name = type.getName();
        int dot = name.lastIndexOf('.');
        while (dot > 0) {
            name = name.substring(0, dot);
            packages.add(name);
            dot = name.lastIndexOf('.');
        }
    }

    private static void addWithDependencies(List<DataBinderMapper> found, DataBinderMapper mapper) {
        for (DataBinderMapper known : found) {
            if (known.getClass() == mapper.getClass()) {
                return;
            }
        }
        found.add(mapper);
        for (DataBinderMapper dependency : mapper.collectDependencies()) {
            addWithDependencies(found, dependency);
        }
    }
}
