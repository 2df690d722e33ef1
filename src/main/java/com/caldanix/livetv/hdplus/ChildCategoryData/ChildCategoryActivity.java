/*
 * Shows the child categories passed in the intent as a grid. It reuses the subcategory grid
 * adapter by turning each child into a Subcategory with a colour from the colors_grid_list array.
 * The toolbar shows no title, and its up arrow goes back like the back key.
 */
package com.caldanix.livetv.hdplus.ChildCategoryData;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.GridView;

import com.caldanix.livetv.hdplus.Adapters.GridAdapterSubCat;
import com.caldanix.livetv.hdplus.R;
import com.caldanix.livetv.hdplus.SubCategoryData.Subcategory;

import java.util.ArrayList;
import java.util.List;

public class ChildCategoryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_category);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar_all));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The intent must carry a Serializable list under "child_category"; without that extra,
        // childList is null and the loop throws.
        List<Childcategory> childList = (List<Childcategory>) getIntent().getExtras().getSerializable("child_category");
        String[] colors = getResources().getStringArray(R.array.colors_grid_list);
        // A child opens its links as a subcategory without children does
        List<Subcategory> subcatList = new ArrayList<>();
        for (int i = 0; i < childList.size(); i++) {
            Childcategory child = childList.get(i);
            // Colours cycle through the array: with 5 colours, the sixth child (i = 5) gets
            // colors[0] again.
            subcatList.add(new Subcategory(child.getChildCatName(), child.getThumbnail(), child.getId(), child.getSubcatid(), child.getMaincatid(), null, colors[i % colors.length]));
        }
        GridView lv = (GridView) findViewById(R.id.grid_view);
        lv.setAdapter(new GridAdapterSubCat(ChildCategoryActivity.this, R.layout.grid_child, subcatList));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow pops this screen the same way the back key does, rather than opening a
        // parent activity.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
