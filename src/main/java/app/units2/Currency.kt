/*
 * Lists the supported currencies, each with the symbol used to display it.
 */
package app.units2

enum class Currency(val symbol: String) {
    Dollars("$"),
    DominicanPeso("RD\$"),
    Euros("€"),
    Krone("kr"),
    Lira("₺"),
    Pounds("£"),
    Real("R$"),
    Ringgit("RM"),
    Ruble("₽"),
    Rupee("₹"),
    Shekel("₪"),
    SwissFranc("Fr"),
    Won("₩"),
    Yen("¥"),
    /**
     * Shares the ¥ symbol with Yen.
     */
    Yuan("¥"),
    Zloty("zł"),
    AlgerianDinar("دج"),
    CzechKoruna("Kč")
}
