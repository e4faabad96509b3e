package app.forwarding;

import androidx.appcompat.app.AppCompatDelegate;

import app.theme.ThemeType;

public abstract class ResultForwarder {
   public static final void forward(ThemeContract.ThemeState state, AppCompatDelegate delegate) {
      // Skipped while loading or unless the state is updated. Otherwise the delegate receives the
      // theme mode before f() is called.
      if (!state.isLoading() && state.isUpdated()) {
         ThemeType themeType = state.getThemeType();
         delegate.N(themeType.getMode());
         delegate.f();
      }
   }
}
