/*
 * Pairs a business expense item with its active flag for display.
 */
package expensemodel

import app.expenses.BusinessExpensesItem

data class BusinessExpensesItemUiModel(
    val businessExpensesItem: BusinessExpensesItem,
    val active: Boolean
)
