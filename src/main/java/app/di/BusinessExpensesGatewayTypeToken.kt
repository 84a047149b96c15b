package app.di

import app.gateway.BusinessExpensesRepository as BusinessExpensesGateway
import app.stub.o_2

/**
 * Type token for BusinessExpensesGateway.
 */
internal class BusinessExpensesGatewayTypeToken : o_2<BusinessExpensesGateway>()
