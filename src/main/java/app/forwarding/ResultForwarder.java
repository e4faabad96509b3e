package app.forwarding;

import androidx.appcompat.app.AppCompatDelegate;

import app.theme.ThemeType;

public abstract class ResultForwarder {
   public static final void forward(ThemeReducer.State state, AppCompatDelegate delegate) {
      // Skipped while loading or unless the state is updated. Otherwise the delegate receives the
      // theme mode before applyDayNight() is called.
      if (!state.isLoading() && state.getUpdated()) {
         ThemeType themeType = state.getThemeType();
         delegate.setLocalNightMode(themeType.getMode());
         delegate.applyDayNight();
      }
   }
}
