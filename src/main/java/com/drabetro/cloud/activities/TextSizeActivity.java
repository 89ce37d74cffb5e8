package com.drabetro.cloud.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.drabetro.cloud.ganyun.utils.TextSizeManager;
import com.wondertek.cj_yun.R;

/**
 * The body text size screen: the four levels that TextSizeManager keeps, the current one checked;
 * checking another stores it, and the lists re-render.
 */
public class TextSizeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.text_size_title);
        RadioGroup levels = new RadioGroup(this);
        levels.setPadding(40, 40, 40, 40);
        // One button per name in text_size_levels, in order; a button's index in the group is the
        // level number that TextSizeManager stores.
        for (String name : getResources().getStringArray(R.array.text_size_levels)) {
            RadioButton level = new RadioButton(this);
            level.setText(name);
            levels.addView(level);
        }
        ((RadioButton) levels.getChildAt(TextSizeManager.getLevel(this))).setChecked(true);
        // The checked id is turned back into the button's position, which is the level stored.
        levels.setOnCheckedChangeListener((group, checkedId) -> TextSizeManager.setLevel(this, group.indexOfChild(group.findViewById(checkedId))));
        setContentView(levels);
    }
}
