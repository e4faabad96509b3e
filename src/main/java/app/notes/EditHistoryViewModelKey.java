package app.notes;

/** Hilt's view-model key of the edit-history view model. */
public final class EditHistoryViewModelKey {
    public static final String KEY = "historyeditor.EditHistoryViewModel";

    private EditHistoryViewModelKey() {
    }
}
