package historyinjection;

import com.codingfeline.sincetimer.presentation.history.HistoryFragment;

/** Hilt's generated injector for HistoryFragment; the fragment component implements it. */
public interface HistoryFragmentInjector {
    void injectHistoryFragment(HistoryFragment fragment);
}
