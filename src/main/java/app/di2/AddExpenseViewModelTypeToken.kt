/*
 * Type token whose generic argument is AddExpenseScreenViewModel, kept at runtime in the subclass
 * signature.
 */
package app.di2

import co.miteno.ui.expensesScreen.views.addExpense.screens.add.AddExpenseScreenViewModel
import app.stub.TypeToken

class AddExpenseViewModelTypeToken : TypeToken<AddExpenseScreenViewModel>()
