package app.notes;

/** Hilt's view-model key of the edit-history view model (the component's "SummaryViewModel"). */
public final class SummaryViewModelKey {
    public static final String KEY = "historyeditor.EditHistoryViewModel";

    private SummaryViewModelKey() {
    }
}
