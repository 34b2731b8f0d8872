/*
 * Checks the shop and profile mappers by building an API, domain or cache object, running its
 * mapping extension and comparing the result by equals with an expected model, so each model's
 * equality decides every assertion. Payment methods are covered by type and card source,
 * memberships become passes and then cached pass rows, and sale items, provinces, the liability
 * release and service categories follow. The class runs under Robolectric because the
 * service-category mapping needs an application context, and the global Koin context is stopped
 * after each test so none carries into the next.
 */
package app.mapping

import org.robolectric.RuntimeEnvironment
import app.api.model.ProvinceDto
import app.api.model.MembershipDto
import app.cache.*
import app.mapper.toProgram
import app.mapping.ProvinceMapper.toProvince
import app.mapping.LiabilityReleaseMapper.toLiabilityRelease
import app.mapping.MembershipMapper.toMembership
import app.mapping.PaymentMethodMapper.toPaymentMethod
import app.mapping.SaleItemMapper.toSaleItemRecord
import app.model.*
import com.galrelor.android.api.sales.model.payments.PaymentMethod
import com.galrelor.domain.LiabilityRelease
import com.galrelor.domain.ProgramType
import com.weldaza.fma.core.data.remote.model.ServiceCategory
import com.weldaza.fma.model.SaleItem
import mapper.*
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import servicecategory.toServiceCategory
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import app.mapper.toCatalogProduct

/** Shop and profile data: payment methods, memberships → passes, purchases, provinces, waiver, service categories. */
@RunWith(RobolectricTestRunner::class)
class ShopMappersTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun paymentMethodsMapByTypeAndSource() {
        val expiry = Date(1_800_000_000_000) // mid January 2027
        // Builds the same credit card each time, changing only the SourceType entry of
        // securePaymentTemplate, which is what chooses between the subscriber and connect card
        // variants below.
        fun card(source: String) = PaymentMethod(
            type = "CreditCard", cardType = "American Express", cardLastFour = "1234", expirationDate = expiry,
            subscriberId = 7, subscriberName = "Ohm", billingInfoItemId = 55, securePaymentTemplate = mapOf("SourceType" to source)
        ).toPaymentMethod()
        // The expected key joins the last four digits, the card type exactly as given (space
        // included) and the expiry in epoch milliseconds with underscores, while the mapped card
        // type itself loses the space.
        val key = "1234_American Express_1800000000000"
        val subscriberCard = card("Subscriber")
        // The Subscriber source keeps the subscriber name and drops billingInfoItemId, and the
        // Connect source on the next line does the reverse, keeping 55 and no name.
        assertEquals(PaymentMethod2.SubscriberCreditCard(key, "AmericanExpress", "1234", expiry, 7, "Ohm"), subscriberCard)
        assertEquals(PaymentMethod2.ConnectCreditCard(key, 55, "AmericanExpress", "1234", expiry, 7), card("Connect"))
        // A gift card's id is the subscriber id and the external id joined by an underscore, here
        // 7 and G1 giving 7_G1.
        assertEquals(
            PaymentMethod2.GiftCard("7_G1", BigDecimal.TEN, "G1", 7),
            PaymentMethod(type = "GiftCard", subscriberId = 7, externalId = "G1", balance = BigDecimal.TEN).toPaymentMethod()
        )
        // An account gets the fixed id "account" and, with no balance given, a zero balance.
        assertEquals(PaymentMethod2.Account("account", BigDecimal.ZERO, 7, "Ohm"), PaymentMethod(type = "Account", subscriberId = 7, subscriberName = "Ohm").toPaymentMethod())
        // Any type outside the handled ones, such as Cash, maps to the single Unknown value.
        assertEquals(PaymentMethod2.Unknown, PaymentMethod(type = "Cash").toPaymentMethod())

        // The cached row keeps the same key, stores the type as text and reduces the expiry to
        // year-month text, with the two fields this card has no data for left empty.
        assertEquals(
            PaymentMethodEntity(key, 0, "CreditCard", "AmericanExpress", "1234", "2027-01", "", "", 7, "Ohm"),
            subscriberCard.toPaymentMethodEntity()
        )
    }

    @Test
    fun membershipsBecomePassesAndCachedRows() {
        val pass = MembershipDto(
            id = 1, productId = 2, name = "10 classes", expirationDate = "2026-03-01T10:00:00", activatedDate = "2026-01-01T08:30:00",
            isUnlimited = false, remaining = 3, totalCount = 10, programId = 4, programType = "Class", siteName = "Ohm", siteId = 42, clientId = 100
        ).toMembership(true)
        // The expected value is parsed in the default time zone, so this passes only if the mapper
        // reads the ISO expiration string as local time.
        assertEquals(SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2026-03-01 10:00"), pass.expireDate)
        // The DTO carries no payment date, and the pass gets the epoch-zero Date instead of null.
        assertEquals(Date(0), pass.paymentDate)
        with(pass.toCachedPass()) {
            // Ids are widened to Long in the cached row, while the session counts stay Int.
            assertEquals(listOf<Any>(1L, 100L, 42L, 10, 3), listOf(passId, clientId, siteId, totalSessions, sessionsRemaining))
            // The cached row keeps the original date strings unchanged and upper-cases the program
            // type, so Class is stored as CLASS.
            assertEquals(listOf("2026-03-01T10:00:00", "2026-01-01T08:30:00", "CLASS"), listOf(expirationDate, activatedDate, programType))
        }

        val sold = Date(1_700_000_000_000)
        // The sale's date is unwrapped from SaleItem.Sale, and the Double price 12.5 becomes
        // BigDecimal.valueOf(12.5), which equals only a BigDecimal with that same scale.
        assertEquals(SaleItemEntity("Mat", sold, BigDecimal.valueOf(12.5)), SaleItem("Mat", SaleItem.Sale(sold), 12.5).toSaleItemRecord())
    }

    @Test
    fun provincesWaiverAndServiceCategoriesMap() {
        // The trailing 124 is not present in the DTO: it is supplied as the argument of
        // toProvince, and the cached row carries it as its own field.
        val ontario = CountryDetails(1, "Ontario", "ON", "CA", 124)
        assertEquals(ontario, ProvinceDto(1, "Ontario", "ON", "CA").toProvince(124))
        // Both the DTO path and the cached path must produce the same CountryDetails.
        assertEquals(ontario, CachedProvince(1, "Ontario", "ON", "CA", 124).toCountryDetails())

        assertEquals(LiabilityWaiverEntity(true, true, "Sign here"), LiabilityRelease(true, "Sign here").toLiabilityRelease())
        // A null text becomes an empty string, and both flags come out false.
        assertEquals(LiabilityWaiverEntity(false, false, ""), LiabilityRelease(false, null).toLiabilityRelease())

        // toServiceCategory takes a context, which is why this test needs Robolectric's
        // application.
        val context = RuntimeEnvironment.getApplication()
        val yoga = ServiceCategory(5, "Yoga", "Class", true).toCatalogProduct(42)
        // The mixed-case program type Class is resolved to ProgramType.CLASS, and the 42 passed to
        // toCatalogProduct becomes the service's second field.
        assertEquals(CatalogProduct.Service(5, 42, "Yoga", ProgramType.CLASS), yoga)
        // Mapping back writes the program type as the enum name, CLASS, not as the original
        // mixed-case text.
        assertEquals(ServiceCategory(5, "Yoga", "CLASS", true), yoga.toServiceCategory(context))
        // The Autopay object has no source category and maps to a fixed category with its own id,
        // name and type OTHER.
        assertEquals(ServiceCategory(42096, "Autopay", "OTHER", true), CatalogProduct.Autopay.toServiceCategory(context))
        // The lowercase program type still resolves to APPOINTMENT, and the null field yields an
        // empty name rather than null.
        assertEquals(CatalogProduct.Service(6, 42, "", ProgramType.APPOINTMENT), CachedServiceCategory(6, 42, "appointment", null).toProgram())
    }
}
