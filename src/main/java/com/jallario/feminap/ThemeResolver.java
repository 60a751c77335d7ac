package com.jallario.feminap;

//class for setting applications style
public class ThemeResolver {
    //returns style by styleId
    static int getThemeResource(int styleId) {
        // styleId 0–4 map to AppTheme…AppTheme5. Any other value returns 0.
        return styleId == 4 ? R.style.AppTheme5 : styleId == 3 ? R.style.AppTheme4
                : styleId == 2 ? R.style.AppTheme3 : styleId == 1 ? R.style.AppTheme2 : styleId == 0 ? R.style.AppTheme : 0;
    }
}
