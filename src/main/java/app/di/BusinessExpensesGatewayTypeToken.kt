package app.di

import expenses.BusinessExpensesGateway
import app.stub.o_2

/**
 * Type token for BusinessExpensesGateway.
 */
internal class BusinessExpensesGatewayTypeToken : o_2<BusinessExpensesGateway>()
