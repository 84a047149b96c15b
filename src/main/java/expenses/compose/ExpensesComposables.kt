/*
 * Holds two replaceable composable slots with no content description: one draws the Add icon, the
 * other the AttachMoney icon. The single instance hands them out through getters, so reassigning a
 * slot changes what every later getter call returns.
 */
package expenses.compose

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.AttachMoney

class ExpensesComposables private constructor() {
    companion object {
        @JvmField
        val instance = ExpensesComposables()

        @JvmField
        var addExpenseIconLambda: @Composable () -> Unit = {
            Icon(
                imageVector = Icons.Filled.Add,
                contentDescription = null
            )
        }
        @JvmField
        var addExpenseLabelLambda: @Composable () -> Unit = {
            Icon(
                imageVector = Icons.Filled.AttachMoney,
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
