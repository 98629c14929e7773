/*
 * Stand-in for the data-binding runtime library's DataBindingUtil: inflates a layout (or sets it as
 * an activity's content) and returns its binding, made by the app's mapper or else by the mappers
 * that one depends on (collectDependencies). A real build generates a class that names the app's
 * mapper; here APP_MAPPER names it, and it is loaded by that name, since the runtime, like a
 * library, is compiled without the app's code.
 */
package android.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class DataBindingUtil {
    private static final String APP_MAPPER = "engage.thesyndicatespace.DataBinderMapperImpl";

    private static List<DataBinderMapper> sMappers;

    /**
     * Inflates the layout and returns its binding. The app's callers never attach the inflated
     * view to parent (attachToParent is false), so the binding is made for the view inflated.
     */
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                        boolean attachToParent) {
        // With attachToParent true, inflate returns parent and the binding is asked for parent;
        // the library binds the views added to parent instead.
        return bind(null, inflater.inflate(layoutId, parent, attachToParent), layoutId);
    }

    /**
     * Sets the layout as the activity's content and returns its binding.
     */
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // Only the last child is bound; for a merge layout with several roots, the library binds
        // all the added children together.
        return bind(null, content.getChildAt(content.getChildCount() - 1), layoutId);
    }

    /**
     * The binding the first mapper that knows the layout makes for the root view, or null.
     */
    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, root, layoutId);
            if (binding != null) {
                return (T) binding;
            }
        }
        return null;
    }

    /**
     * The app's mapper, then the mappers it depends on, and theirs.
     */
    private static synchronized List<DataBinderMapper> mappers() {
        if (sMappers == null) {
            List<DataBinderMapper> mappers = new ArrayList<>();
            try {
                mappers.add((DataBinderMapper) Class.forName(APP_MAPPER).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No data-binding mapper " + APP_MAPPER, e);
            }
            for (int i = 0; i < mappers.size(); i++) {
                mappers.addAll(mappers.get(i).collectDependencies());
            }
            sMappers = mappers;
        }
        return sMappers;
    }
}
