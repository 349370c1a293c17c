// Stand-in for the outside `sing` library, which can't be had: fills each @BindView field with its view.
package sing.butterknife;

import android.view.View;

import java.lang.reflect.Field;

public class ButterKnife {

    public static void bind(Object target, View source) {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                BindView bind = field.getAnnotation(BindView.class);
                if (bind != null) {
                    field.setAccessible(true);
                    try {
                        field.set(target, source.findViewById(bind.value()));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }
}
