package belnevik.magic.girltouch;

import android.app.Activity;
import android.os.Bundle;

/**
 * Opened by Unlock_Activity when a level is completed; back returns to the grid.
 */
public class Final_Activity extends Activity {
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final);
    }
}
