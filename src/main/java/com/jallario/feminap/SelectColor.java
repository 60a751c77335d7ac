/*
 * Lets the user pick one of five color themes and shows a list of eleven icon rows. onCreate reads
 * the int "ch" from the default shared preferences once at startup. That value drives three
 * things: the theme that is applied, the two colors loaded by loadThemeColors into color1 and
 * color2, and which option row highlightSelected darkens. The five option rows each get their own
 * touch listener, and all five share one SharedPreferences.Editor. List taps go to
 * ColorItemClickListener, and showColorPicker opens a ColorPickerDialog whose choice is reported
 * through ColorChangeCallback.
 */
package com.jallario.feminap;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.colorpicker.widget.ColorPickerDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SelectColor extends Activity {

    private SharedPreferences prefs;
    /**
     * Copy of the stored "ch" taken in onCreate and passed to highlightSelected.
     */
    int themeIndex;

    /**
     * Keys of each list row's map; imageKey and textKey are bound to the row views through the
     * from/to arrays in onCreate.
     */
    final String textKey = "text";
    final String text2Key = "text2";
    final String imageKey = "image";
    SimpleAdapter adapter;
    private ListView listView;
    private HashMap<String, Object> row;

    RelativeLayout header;
    /**
     * Filled by loadThemeColors; both stay 0 when "ch" is outside 0 to 4, because no branch
     * assigns them then.
     */
    int color1 = 0, color2 = 0;

    int pendingColor = 0;

    /**
     * Shows color picker with options of new color selection
     * @param initialColor - initial color
     */
    final void showColorPicker(final int initialColor) {
        // The dialog opens at initialColor and reports the picked color to a ColorChangeCallback
        // that holds this activity.
        new ColorPickerDialog(SelectColor.this, initialColor, new ColorChangeCallback(SelectColor.this)).show();
    }

    final void showColorInfo(int color) {
        // Each channel is pulled from the packed ARGB int as 0 to 255; for example, the color
        // parsed from "#00cc00" gives R: 0 B: 0 G: 204.
        String message = "R: " + Color.red(color) + " B: " + Color.blue(color) + " G: " + Color.green(color);
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Maps the stored "ch" value to a pair of resource colors, as ThemeResolver maps it to a
     * style: 0 to c1_*, 1 to c2_*, 2 to c3_*, 3 to c4_*, 4 to c5_*. A missing key counts as 0.
     */
    void loadThemeColors() {
        // Each branch compares the same stored value, so at most one branch assigns the pair.
        // Color.parseColor throws IllegalArgumentException if the resource text is not a color it
        // recognizes.
        if(prefs.getInt("ch", 0) == 1) {
            color1 = Color.parseColor(getResources().getString(R.color.c2_1));
            color2 = Color.parseColor(getResources().getString(R.color.c2_2));
        }
        if(prefs.getInt("ch", 0) == 0) {
            color1 = Color.parseColor(getResources().getString(R.color.c1_1));
            color2 = Color.parseColor(getResources().getString(R.color.c1_2));
        }
        if(prefs.getInt("ch", 0) == 2) {
            color1 = Color.parseColor(getResources().getString(R.color.c3_1));
            color2 = Color.parseColor(getResources().getString(R.color.c3_2));
        }
        if(prefs.getInt("ch", 0) == 3) {
            color1 = Color.parseColor(getResources().getString(R.color.c4_1));
            color2 = Color.parseColor(getResources().getString(R.color.c4_2));
        }
        if(prefs.getInt("ch", 0) == 4) {
            color1 = Color.parseColor(getResources().getString(R.color.c5_1));
            color2 = Color.parseColor(getResources().getString(R.color.c5_2));
        }
    }

    /**
     * Whites out all five option rows first, then darkens the one at selectedTheme, so at most
     * one row is ever highlighted. Only 0 to 4 highlight a row (0 is c1, 4 is c5); any other value
     * leaves all five white.
     */
    void highlightSelected(int selectedTheme) {

        LinearLayout c1 = (LinearLayout)findViewById(R.id.c1);
        LinearLayout c2 = (LinearLayout)findViewById(R.id.c2);
        LinearLayout c3 = (LinearLayout)findViewById(R.id.c3);
        LinearLayout c4 = (LinearLayout)findViewById(R.id.c4);
        LinearLayout c5 = (LinearLayout)findViewById(R.id.c5);

        c1.setBackgroundColor(Color.WHITE);
        c2.setBackgroundColor(Color.WHITE);
        c3.setBackgroundColor(Color.WHITE);
        c4.setBackgroundColor(Color.WHITE);
        c5.setBackgroundColor(Color.WHITE);

        if(selectedTheme == 0)c1.setBackgroundColor(Color.DKGRAY);
        if(selectedTheme == 1)c2.setBackgroundColor(Color.DKGRAY);
        if(selectedTheme == 2)c3.setBackgroundColor(Color.DKGRAY);
        if(selectedTheme == 3)c4.setBackgroundColor(Color.DKGRAY);
        if(selectedTheme == 4)c5.setBackgroundColor(Color.DKGRAY);
    }



	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // With "ch" at 0 or missing, no theme is set here and the activity's default theme stays.
        // Once this check has passed, the inner default of 2 cannot take effect. setTheme must
        // come before setContentView so the layout inflates with the chosen style.
        if(prefs.getInt("ch", 0) != 0)
            setTheme(ThemeResolver.getThemeResource(prefs.getInt("ch", 2)));

        setContentView(R.layout.select_color);

        header = (RelativeLayout)findViewById(R.id.header);

        // Needs prefs set above; it reads "ch" again rather than using themeIndex.
        loadThemeColors();

        themeIndex = prefs.getInt("ch", 0);
        highlightSelected(themeIndex);

        // One editor is handed to every option listener, so all their edits go into the same
        // pending change set.
        final SharedPreferences.Editor editor = prefs.edit();

        LinearLayout cc1 = (LinearLayout)findViewById(R.id.c1);
        // Rows c1 to c5 take the listener classes named Two to Six in that order.
        cc1.setOnTouchListener(new ColorOptionTwoListener(SelectColor.this, editor));

        LinearLayout cc2 = (LinearLayout)findViewById(R.id.c2);
        cc2.setOnTouchListener(new ColorOptionThreeListener(SelectColor.this, editor));

        LinearLayout cc3 = (LinearLayout)findViewById(R.id.c3);
        cc3.setOnTouchListener(new ColorOptionFourListener(SelectColor.this, editor));

        LinearLayout cc4 = (LinearLayout)findViewById(R.id.c4);
        cc4.setOnTouchListener(new ColorOptionFiveListener(SelectColor.this, editor));

        LinearLayout cc5 = (LinearLayout)findViewById(R.id.c5);
        cc5.setOnTouchListener(new ColorOptionSixListener(SelectColor.this, editor));

        // Pairs by position: imageKey fills R.id.icon and textKey fills R.id.label.
        String[] from = new String[] {imageKey, textKey};
        int[] to = new int[] { R.id.icon, R.id.label};

        int[] icons={R.drawable.menses, R.drawable.fertil2, R.drawable.ovul2, R.drawable.pill, R.drawable.note,
                R.drawable.love, R.drawable.love2, R.drawable.menstr, R.drawable.m_mood, R.drawable.symp, R.drawable.tu4ka}; //ikona
        getResources().getStringArray(R.array.menu2);
        ArrayList<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
        // The bound of 11 matches the length of icons; a larger bound would throw
        // ArrayIndexOutOfBoundsException. Every row gets the same label "#00cc00" and the icon at
        // i.
        for (int i = 0; i < 11; i++) {
            row = new HashMap<String, Object>();
            row.put(textKey, "#00cc00");
            row.put(imageKey, icons[i]);
            data.add(row);
        }

        // The adapter is handed this activity twice, along with the eleven row maps, the row_sett
        // layout and the key-to-view mapping.
        adapter = new ColorSimpleAdapter(SelectColor.this, SelectColor.this, data, R.layout.row_sett, from,
                to);

        listView = (ListView) findViewById(R.id.lvSimple);

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new ColorItemClickListener(SelectColor.this));

	}

}
