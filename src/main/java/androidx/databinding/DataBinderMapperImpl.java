/*
 * Finds the binding class for a layout by its resource entry name and builds it by reflection.
 * Only the single-view lookup is served; the multi-view, tag and BR-id lookups answer null or 0.
 */
package androidx.databinding;

import android.view.View;

import java.lang.reflect.Constructor;

/**
 * Stands where the data-binding compiler's generated mapper would: a layout named activity_foo is
 * bound by com.jallenia.videoduoduo.databinding.ActivityFooBindingImpl (or ActivityFooBinding when
 * it has no Impl), built with its (View root, DataBindingComponent) constructor.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final String PACKAGE = "com.jallenia.videoduoduo.databinding.";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        String name = view.getResources().getResourceEntryName(layoutId);
        StringBuilder className = new StringBuilder(PACKAGE);
        // Each underscore-separated part gets a capital first letter and empty parts are dropped,
        // so activity_main__x becomes ActivityMainXBinding.
        for (String part : name.split("_")) {
            if (!part.isEmpty()) {
                className.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        className.append("Binding");
        try {
            Class<?> bindingClass;
            // The Impl class is tried first; the plain Binding class is loaded only when the Impl
            // class is missing.
            try {
                bindingClass = Class.forName(className + "Impl");
            } catch (ClassNotFoundException e) {
                bindingClass = Class.forName(className.toString());
            }
            Constructor<?> constructor = bindingClass.getConstructor(View.class, DataBindingComponent.class);
            return (ViewDataBinding) constructor.newInstance(view, component);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No binding for layout " + name, e);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
