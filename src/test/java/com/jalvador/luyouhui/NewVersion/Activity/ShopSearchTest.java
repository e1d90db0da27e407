/*
 * Opens the shop search screen and types a name fragment into its auto-complete box, with no
 * button pressed. It waits for the goods grid to hold exactly one match and checks that match's
 * name. Tapping that cell must start a screen that carries the goods id "2" in its "id" extra.
 */
package com.jalvador.luyouhui.NewVersion.Activity;

import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.TextView;

import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.WithBackend;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Searching the shop's goods by name, and opening one found. */
public class ShopSearchTest extends WithBackend {
    @Test
    public void goodsAreFoundByNameAndOpened() {
        ShopSouActivity screen = Robolectric.buildActivity(ShopSouActivity.class).setup().get();
        GridView found = screen.findViewById(R.id.shopgoods_grid);
        ((AutoCompleteTextView) screen.findViewById(R.id.sousuo_edit)).setText("人参");
        // Setting the text is what starts the search; the wait ends once the grid's adapter holds
        // the one match.
        waitUntil(() -> found.getAdapter().getCount() == 1);
        TextView name = found.getAdapter().getView(0, null, found).findViewById(R.id.hot_class_name);
        assertEquals("人参礼盒", name.getText().toString());

        found.getAdapter().getView(0, null, found).performClick();
        assertEquals("2", shadowOf(screen).getNextStartedActivity().getStringExtra("id"));
    }
}
