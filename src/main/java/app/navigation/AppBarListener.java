package app.navigation;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

/**
 * Keeps the activity's action bar in step with the current destination: its label as the title, and
 * the up arrow everywhere but on the top-level destinations.
 */
final class AppBarListener implements NavController.OnDestinationChangedListener {
   private final AppCompatActivity activity;
   private final AppBarConfiguration configuration;

   AppBarListener(AppCompatActivity activity, AppBarConfiguration configuration) {
      this.activity = activity;
      this.configuration = configuration;
   }

   @Override
   public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
      ActionBar actionBar = this.activity.getSupportActionBar();
      if (actionBar == null) {
         return;
      }
      if (destination.getLabel() != null) {
         actionBar.setTitle(destination.getLabel());
      }
      actionBar.setDisplayHomeAsUpEnabled(!this.configuration.isTopLevelDestination(destination));
   }
}
