package app.resid;

import com.codingfeline.sincetimer.R;

public abstract class ResourceIds {
   public static final int monthNavigationNextId;

   static {
      monthNavigationNextId = R.id.month_navigation_next;
   }
}
