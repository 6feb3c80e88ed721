package net.zf.office.utils;

import net.zf.office.core.MyApplication;

public class ConvertUtils {

    /**
     * Uses the display density of the application, so MyApplication.onCreate must have run.
     */
    public static int dpToPx(int dp) {
        float density = MyApplication.getApplication().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest: 3 dp at density 1.5 is 4.5, plus 0.5 gives
        // 5 px.
        return (int) (dp * density + 0.5f);
    }
}
