/*
 * Groups a list of recorded locations under the numeric id of one loan.
 */
package cz.ralrara.app.api.model.location

data class LoanLocations(
    val loanId: Int,
    val locations: List<Location>
)
