/*
 * Copies the country out of each emitted CountryEntity into the view model's country state, so the
 * latest emission overwrites earlier ones.
 */
package cz.welnorex.portmonka.products.categories

import cz.welnorex.portmonka.data.general.CountryEntity
import kotlinx.coroutines.flow.FlowCollector

internal class CountryCollector(private val viewModel: CategoriesViewModel) : FlowCollector<CountryEntity> {
    override suspend fun emit(value: CountryEntity) {
        viewModel.country.value = value.country
    }
}
