/*
 * Decides whether a navigation destination counts as top-level for the app bar. The Builder seeds
 * the id set with the graph's start destination, and build passes null for the drawer and
 * top-level arguments, so only that set reaches the configuration. isTopLevelDestination walks the
 * destination and then each parent graph, returning true at the first id in the set that
 * qualifies.
 */
package app.navigation;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import androidx.customview.widget.Openable;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AppBarConfiguration {
    private final Set destinationIds;

    public AppBarConfiguration(Set destinationIds, Openable drawerLayout, TopLevelDestinations topLevelDestinations, DefaultConstructorMarker marker) {
        this(destinationIds, drawerLayout, topLevelDestinations);
    }

    public final Openable getDrawerLayout() {
        return null;
    }

    /**
     * A destination matches directly by its own id, or through an ancestor graph whose id is in
     * the set.
     */
    public final boolean isTopLevelDestination(NavDestination navDestination) {
        Intrinsics.checkNotNullParameter(navDestination, "destination");

        for (Iterator iterator = NavDestination.Companion.getHierarchy(navDestination).iterator(); iterator.hasNext();) {
            NavDestination next = (NavDestination) iterator.next();
            if (destinationIds.contains(next.getId())) {
                // A graph only counts when the destination is its start destination
                if (next instanceof NavGraph) {
                    NavGraph navGraph = (NavGraph) next;
                    // Example: destination X sits in graph G whose id is in the set, but G's start
                    // destination is Y; X and Y differ, so the walk continues to G's parents
                    // instead of returning true.
                    if (navDestination.getId() != NavGraph.Companion.findStartDestination(navGraph).getId()) {
                        continue;
                    }
                }

                return true;
            }
        }

        // Reached when neither the destination nor any enclosing graph qualified.
        return false;
    }

    /**
     * Only the id set is kept; the drawer and top-level arguments are not stored.
     */
    private AppBarConfiguration(Set destinationIds, Openable drawerLayout, TopLevelDestinations topLevelDestinations) {
        this.destinationIds = destinationIds;
    }

    public static final class Builder {
        private final Set destinationIds;

        /**
         * findStartDestination resolves nested graphs down to the destination the graph actually
         * starts on.
         */
        public Builder(NavGraph navGraph) {
            Intrinsics.checkNotNullParameter(navGraph, "navGraph");
            this.destinationIds = new HashSet();
            // The set holds one id, the one read from findStartDestination(navGraph), so only that destination
            // counts as top-level.
            this.destinationIds.add(NavGraph.Companion.findStartDestination(navGraph).getId());
        }

        public final app.navigation.AppBarConfiguration build() {
            return new app.navigation.AppBarConfiguration(this.destinationIds, null, null, null);
        }
    }

    public interface TopLevelDestinations {
    }
}
