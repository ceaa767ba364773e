/*
 * Checks that every layout in the generated data-binding mapper inflates into its generated
 * binding class with all of its final view fields filled. The mapper's private layout table is
 * read by reflection, the expected class name is built from each layout's resource name, and every
 * problem is gathered into one list so a single run names all broken layouts rather than stopping
 * at the first.
 */
package cz.ralrara.app.databinding;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cz.ralrara.app.DataBinderMapperImpl;
import cz.ralrara.app.R;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    @Test
    public void everyMappedLayoutInflatesToItsBindingWithEveryView() throws Exception {
        // The table is a private static field, so get(null) reads it once access is opened.
        Field table = DataBinderMapperImpl.class.getDeclaredField("INTERNAL_LAYOUT_ID_LOOKUP");
        table.setAccessible(true);
        SparseIntArray lookup = (SparseIntArray) table.get(null);
        // Inflating under the app theme lets theme attributes in the layouts resolve.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> faults = new ArrayList<>();
        for (int i = 0; i < lookup.size(); i++) {
            String name = context.getResources().getResourceEntryName(lookup.keyAt(i));
            StringBuilder cls = new StringBuilder(getClass().getPackage().getName()).append('.');
            // Each underscore-separated part is capitalised and joined, so a layout named
            // activity_main expects the class ActivityMainBindingImpl in this test's package.
            for (String part : name.split("_")) cls.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            try {
                // A throwaway FrameLayout parent supplies layout params without attaching the
                // view.
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, lookup.keyAt(i), new FrameLayout(context), false);
                if (binding == null || !binding.getClass().getName().equals(cls + "BindingImpl")) {
                    faults.add(name + " gave " + binding);
                    continue;
                }
                for (Field field : binding.getClass().getFields()) {
                    boolean view = View.class.isAssignableFrom(field.getType()) || ViewDataBinding.class.isAssignableFrom(field.getType());
                    // Only final fields are checked; a null one means its view was not found in
                    // the inflated layout.
                    if (view && Modifier.isFinal(field.getModifiers()) && field.get(binding) == null) faults.add(name + "." + field.getName() + " is null");
                }
            } catch (Throwable t) {
                faults.add(name + ": " + t);
            }
        }
        // Pins the number of binding layouts, so adding or removing one means updating this count.
        assertEquals(46, lookup.size());
        // Comparing with an empty list makes a failure print every collected fault.
        assertEquals(new ArrayList<String>(), faults);
    }
}
