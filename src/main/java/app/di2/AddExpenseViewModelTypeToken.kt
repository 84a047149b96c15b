package app.di2

import co.miteno.ui.expensesScreen.views.addExpense.screens.add.AddExpenseScreenViewModel
import app.stub.o_2

/**
 * Carries AddExpenseScreenViewModel as its only type argument here.
 */
class AddExpenseViewModelTypeToken : o_2<AddExpenseScreenViewModel>()
