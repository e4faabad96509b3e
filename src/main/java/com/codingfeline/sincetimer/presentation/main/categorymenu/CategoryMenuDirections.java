/*
 * Navigation directions from the category menu. EditCategoryAction keeps a category id in a map
 * and, when navigation asks for its arguments, writes it into a Bundle under "categoryId" for the
 * editCategory action. Its equals, hashCode and toString are built from that id and the action id.
 */
package com.codingfeline.sincetimer.presentation.main.categorymenu;

import android.os.Bundle;

import com.codingfeline.sincetimer.R;

import navigation.GlobalDirections;

import java.util.HashMap;

import androidx.navigation.NavDirections;

/**
 * Navigation actions from the category menu. plusModeDescriptionAction just returns the global action.
 */
public abstract class CategoryMenuDirections {
    public static NavDirections plusModeDescriptionAction() {
        return GlobalDirections.globalAction();
    }

    public static EditCategoryAction editCategoryAction(String categoryId) {
        return new EditCategoryAction(categoryId);
    }

    public static class EditCategoryAction implements NavDirections {
        /**
         * The constructor always puts the "categoryId" key, even when the value is null.
         */
        private final HashMap arguments;

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // A null id is still written, as a null string under "categoryId".
            if (this.arguments.containsKey("categoryId")) {
                bundle.putString("categoryId", (String) this.arguments.get("categoryId"));
            }
            return bundle;
        }

        @Override
        public int getActionId() {
            return R.id.editCategory;
        }

        private EditCategoryAction(String categoryId) {
            this.arguments = new HashMap();
            this.arguments.put("categoryId", categoryId);
        }

        public String getCategoryId() {
            return (String) this.arguments.get("categoryId");
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            EditCategoryAction editCategoryAction = (EditCategoryAction) obj;
            if (this.arguments.containsKey("categoryId") != editCategoryAction.arguments.containsKey("categoryId")) {
                return false;
            }
            // Null-safe comparison: two null ids count as equal, and one null id against a
            // non-null one does not.
            if (getCategoryId() == null ? editCategoryAction.getCategoryId() != null : !getCategoryId().equals(editCategoryAction.getCategoryId())) {
                return false;
            }
            if (getActionId() == editCategoryAction.getActionId()) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Example: id "a" has hash 97, so the result is (97 + 31) * 31 = 3968 plus the
            // editCategory id. A null id gives 31 * 31 = 961 plus the action id.
            return (((getCategoryId() != null ? getCategoryId().hashCode() : 0) + 31) * 31) + getActionId();
        }

        @Override
        public String toString() {
            // For id "a" this reads EditCategory(actionId=<editCategory id>){categoryId=a}.
            return "EditCategory(actionId=" + getActionId() + "){categoryId=" + getCategoryId() + "}";
        }
    }
}
