package app.di

import app.gateway.BusinessExpensesRepository as BusinessExpensesGateway
import app.stub.TypeToken

/**
 * Type token for BusinessExpensesGateway.
 */
internal class BusinessExpensesGatewayTypeToken : TypeToken<BusinessExpensesGateway>()
