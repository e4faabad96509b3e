/*
 * Declares the single call that performs injection into a MainActivity.
 */
package maininjection;

import com.codingfeline.sincetimer.presentation.main.MainActivity;

public interface MainActivityInjector {
    void injectMainActivity(MainActivity activity);
}
