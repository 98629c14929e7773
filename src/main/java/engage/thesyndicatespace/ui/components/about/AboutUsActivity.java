/*
 * Shows a static about screen: creation runs the base activity setup and then inflates
 * activity_about_us, with no input handling, data loading or state of its own.
 */
package engage.thesyndicatespace.ui.components.about;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.util.PhotoPickerOptions;

public class AboutUsActivity extends AppCompatActivity implements PhotoPickerOptions {
    private static final String TAG = "AboutUsActivity";
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
    }
}
