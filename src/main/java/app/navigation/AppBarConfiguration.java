package app.navigation;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import k0.f0_2;
import k0.i0_2;

import w5.j_2;
import w5.s_2;

/**
 * A destination is top-level when it, or any destination the iterator yields for it, has an id in
 * the stored set.
 */
public final class AppBarConfiguration {
    private final Set destinationIds;

    public AppBarConfiguration(Set destinationIds, R.c_2 drawerLayout, TopLevelDestinations topLevelDestinations, j_2 marker) {
        this(destinationIds, drawerLayout, topLevelDestinations);
    }

    public final R.c_2 getDrawerLayout() {
        // Always null; no drawer layout is kept.
        return null;
    }

    public final boolean isTopLevelDestination(f0_2 navDestination) {
        s_2.e(navDestination, "destination");

        for (Iterator iterator = f0_2.w.e(navDestination).iterator(); iterator.hasNext();) {
            f0_2 next = (f0_2) iterator.next();
            if (destinationIds.contains(next.q())) {
                // A graph only counts when the destination is its start destination
                if (next instanceof i0_2) {
                    i0_2 navGraph = (i0_2) next;
                    if (navDestination.q() != i0_2.z.d(navGraph).q()) {
                        continue;
                    }
                }

                return true;
            }
        }

        return false;
    }

    /**
     * Only the id set is kept; the drawer layout and top-level arguments are dropped.
     */
    private AppBarConfiguration(Set destinationIds, R.c_2 drawerLayout, TopLevelDestinations topLevelDestinations) {
        this.destinationIds = destinationIds;
    }

    public static final class Builder {
        private final Set destinationIds;

        public Builder(i0_2 navGraph) {
            s_2.e(navGraph, "navGraph");
            this.destinationIds = new HashSet();
            // The set holds one id, the one read from i0_2.z.d(navGraph), so only that destination
            // counts as top-level.
            this.destinationIds.add(i0_2.z.d(navGraph).q());
        }

        public final app.navigation.AppBarConfiguration build() {
            // The new configuration shares this builder's set rather than copying it.
            return new app.navigation.AppBarConfiguration(this.destinationIds, (R.c_2) null, null, null);
        }
    }

    public interface TopLevelDestinations {
    }
}
