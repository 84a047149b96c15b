package ruledetails

import s30.b_2
import s30.d

internal object OnDismissDialogClicked {

    suspend operator fun invoke(scope: b_2<RuleDetailsScreenViewModel.RuleDetailsState, RuleDetailsScreenViewModel.RuleDetailsEffect>) {
        // Hands DismissDialogReducer::reduce to the scope instead of calling it directly.
        scope.d(DismissDialogReducer::reduce)
    }
}
