/*
 * Builds the navigation directions the drawer can trigger: a global action, the settings
 * destination and a new-category action. NewCategoryAction keeps its arguments in a map that
 * getArguments copies into a Bundle. Its equals, hashCode and toString work from the categoryId
 * together with the action id.
 */
package com.codingfeline.sincetimer.presentation.main.drawer;

import android.os.Bundle;

import com.codingfeline.sincetimer.R;

import navigation.GlobalDirections;

import java.util.HashMap;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public abstract class DrawerNavDirections {
    public static NavDirections plusModeDescriptionAction() {
        return GlobalDirections.globalAction();
    }

    public static NavDirections settingAction() {
        return new ActionOnlyNavDirections(R.id.setting);
    }

    public static NewCategoryAction newCategoryAction() {
        return new NewCategoryAction();
    }

    public static class NewCategoryAction implements NavDirections {
        /**
         * Private and created empty in the constructor; the shown code never adds to it, so
         * getCategoryId reads null here.
         */
        private final HashMap arguments;

        private NewCategoryAction() {
            this.arguments = new HashMap();
        }

        public String getCategoryId() {
            return (String) this.arguments.get("categoryId");
        }

        @Override
        public int getActionId() {
            return R.id.newCategory;
        }

        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            if (this.arguments.containsKey("categoryId")) {
                result.putString("categoryId", (String) this.arguments.get("categoryId"));
            } else {
                // The key is written even when absent, so a receiver always finds categoryId in
                // the bundle, here with a null value.
                result.putString("categoryId", null);
            }

            return result;
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                DrawerNavDirections.NewCategoryAction that = (DrawerNavDirections.NewCategoryAction) object;
                // Two actions differ when only one holds the key, even though getCategoryId gives
                // null both for an absent key and for a stored null.
                if (this.arguments.containsKey("categoryId") != that.arguments.containsKey("categoryId")) {
                    return false;
                } else {
                    if (this.getCategoryId() != null) {
                        if (!this.getCategoryId().equals(that.getCategoryId())) {
                            return false;
                        }
                    } else if (that.getCategoryId() != null) {
                        return false;
                    }

                    // Reached only when both ids are null or both are equal strings.
                    return this.getActionId() == that.getActionId();
                }
            } else {
                return false;
            }
        }

        public int hashCode() {
            int result = 1;
            // With no categoryId the hash is 31 * 31 + getActionId() = 961 + 2131296659 = 2131297620, which
            // stays below the int limit.
            result = 31 * result + (this.getCategoryId() != null ? this.getCategoryId().hashCode() : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        public String toString() {
            return "NewCategory(actionId=" + this.getActionId() + "){categoryId=" + this.getCategoryId() + "}";
        }
    }
}
