package expenses.compose

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import u0.a_2
import x0.e_2
import x0.x_2

class ExpensesComposables private constructor() {
    companion object {
        @JvmField
        val instance = ExpensesComposables()

        /**
         * These fields are mutable and static, and the getters read them at call time. Reassigning
         * one changes what every later caller gets.
         */
        @JvmField
        var addExpenseIconLambda: @Composable () -> Unit = {
            Icon(
                imageVector = e_2.a(a_2.c_2.a),
                contentDescription = null
            )
        }
        @JvmField
        var addExpenseLabelLambda: @Composable () -> Unit = {
            Icon(
                imageVector = x_2.a(a_2.c_2.a),
                contentDescription = null
            )
        }
    }

    fun getAddExpenseIconLambda(): @Composable () -> Unit {
        return addExpenseIconLambda
    }

    fun getAddExpenseLabelLambda(): @Composable () -> Unit {
        return addExpenseLabelLambda
    }
}
