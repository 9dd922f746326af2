/*
 * Creates the club table and brings older copies of it up to date. Names live in the private
 * Columns object. onCreate chains DbHelper builder calls over them to declare every column at
 * once. onUpgrade adds with ALTER TABLE only the columns that appeared after a given version, and
 * the companion re-exports a subset of the names for code outside this class. Each onUpgrade
 * branch matches one exact oldVersion, so a single call runs at most one branch, and versions such
 * as 2, 3, 5 or 8 change nothing here.
 */
package i.a.d.d.b.h.club

import android.database.sqlite.SQLiteDatabase
import app.database.DbHelper
import app.database.DbHelper.ColumnType
import app.database.DbHelper.ColumnType.TEXT
import app.database.DbHelper.Constraint.NOTNULL
import app.database.Migration
import app.model.sync.ClubTypeUpdater
import app.sync2.ClubType

class ClubSchema : Migration {

  override fun onCreate(database: SQLiteDatabase) {
    val tblhelper = DbHelper.createTable(database, clubTable)
    tblhelper.begin()
    // Only id, name and domain are declared with NOTNULL; every optionalColumn call leaves its
    // column nullable. endRow() is called once, right after id and before the rest of the chain,
    // and the final build() ends it.
    tblhelper.column(Columns.idColumn, ColumnType.INTEGER, NOTNULL)
        .endRow()

        .optionalColumn(Columns.urlIdColumn, ColumnType.TEXT)
        .column(Columns.nameColumn, TEXT, NOTNULL)
        .optionalColumn(Columns.descriptionColumn, ColumnType.TEXT)
        .column(Columns.domainColumn, TEXT, NOTNULL)

        .optionalColumn(Columns.logoColumn, ColumnType.TEXT)
        .optionalColumn(Columns.printLogoColumn, ColumnType.TEXT)
        .optionalColumn(Columns.logoBgColumn, ColumnType.TEXT)
        .optionalColumn(Columns.colourColumn, ColumnType.INTEGER)
        .optionalColumn(Columns.gradientStartColumn, ColumnType.INTEGER)
        .optionalColumn(Columns.gradientEndColumn, ColumnType.INTEGER)
        .optionalColumn(Columns.accentColorColumn, ColumnType.INTEGER)
        .optionalColumn(Columns.classesLinkColumn, ColumnType.TEXT)
        .optionalColumn(Columns.infoLinkColumn, ColumnType.TEXT)
        .optionalColumn(Columns.facebookPageColumn, ColumnType.TEXT)
        .optionalColumn(Columns.proLinkColumn, ColumnType.TEXT)

        .optionalColumn(Columns.hoursColumn, ColumnType.TEXT)
        .optionalColumn(Columns.hoursNotesColumn, ColumnType.TEXT)
        .optionalColumn(Columns.websiteColumn, ColumnType.TEXT)
        .optionalColumn(Columns.emailColumn, ColumnType.TEXT)

        .optionalColumn(Columns.locationColumn, ColumnType.TEXT)
        .optionalColumn(Columns.streetNameColumn, ColumnType.TEXT)
        .optionalColumn(Columns.streetNrColumn, ColumnType.TEXT)
        .optionalColumn(Columns.zipcodeColumn, ColumnType.TEXT)
        .optionalColumn(Columns.formattedAddressColumn, ColumnType.TEXT)
        .optionalColumn(Columns.countryCodeColumn, ColumnType.TEXT)
        .optionalColumn(Columns.currencySignColumn, ColumnType.TEXT)

        .optionalColumn(Columns.phoneColumn, ColumnType.TEXT)
        .optionalColumn(Columns.mapImageColumn, ColumnType.TEXT)
        .optionalColumn(Columns.clubInfoCoverImageColumn, ColumnType.TEXT)
        .optionalColumn(Columns.cityColumn, ColumnType.TEXT)
        .optionalColumn(Columns.langColumn, ColumnType.TEXT)
        .optionalColumn(Columns.androidApplicationIdColumn, ColumnType.TEXT)
        .optionalColumn(Columns.iosAppIdColumn, ColumnType.TEXT)
        .optionalColumn(Columns.portalGroupIdColumn, ColumnType.INTEGER)
        .optionalColumn(Columns.servicesColumn, ColumnType.TEXT)
        .optionalColumn(Columns.superclubIdColumn, ColumnType.INTEGER)

        .optionalColumn(Columns.affiliateShopLinkColumn, ColumnType.TEXT)

        .optionalColumn(Columns.isNonfitnessColumn, ColumnType.INTEGER)
        .optionalColumn(Columns.isFreemiumCoachingColumn, ColumnType.INTEGER)
        .optionalColumn(Columns.coachMembershipTypeColumn, ColumnType.TEXT)
        .optionalColumn(Columns.coachMembershipMaxClientsColumn, ColumnType.INTEGER)
        .build()
  }

  /**
   * Example: oldVersion 9 skips the 1, 4, 6 and 7 checks, runs two ALTER statements adding
   * coach_membership_type TEXT and coach_membership_max_clients INTEGER, then calls
   * ClubTypeUpdater.update(ClubType.CLUB).
   */
  override fun onUpgrade(database: SQLiteDatabase, oldVersion: Int) {
    if (oldVersion == 1) {
      // Version 1 gains no column; its only step is the club-type update.
      ClubTypeUpdater.update(ClubType.CLUB)
    }
    if (oldVersion == 4) {
      // Added columns get no NOT NULL, matching their optionalColumn declaration in onCreate, so
      // existing rows hold null in them.
      DbHelper.execSql(database, "alter table " + Columns.clubTable + " add column " + Columns.isNonfitnessColumn + " INTEGER")
    }
    if (oldVersion == 6) {
      DbHelper.execSql(database, "alter table " + Columns.clubTable + " add column " + Columns.isFreemiumCoachingColumn + " INTEGER")
    }
    if (oldVersion == 7) {
      DbHelper.execSql(database, "alter table " + Columns.clubTable + " add column " + Columns.currencySignColumn + " TEXT")

      // Runs after the ALTER, so currency_sign already exists on the table when the club-type
      // update starts.
      ClubTypeUpdater.update(ClubType.CLUB)
    }
    if (oldVersion == 9) {
      DbHelper.execSql(database, "alter table " + Columns.clubTable + " add column " + Columns.coachMembershipTypeColumn + " TEXT")
      // Two statements are needed because SQLite's ALTER TABLE ADD COLUMN adds one column at a
      // time.
      DbHelper.execSql(database, "alter table " + Columns.clubTable + " add column " + Columns.coachMembershipMaxClientsColumn + " INTEGER")

      ClubTypeUpdater.update(ClubType.CLUB)
    }
  }


  /**
   * Internal members of a private object are reachable only inside ClubSchema, so these names
   * reach other code only through the companion getters.
   */
  private object Columns {
    const val clubTable = "club"

    /**
     * The only INTEGER column declared NOTNULL; the remaining INTEGER columns (colours, gradients,
     * flags, ids) accept null.
     */
    internal const val idColumn = "id"

    internal const val urlIdColumn = "url_id"
    internal const val nameColumn = "name"
    internal const val descriptionColumn = "description"
    internal const val domainColumn = "domain"

    internal const val logoColumn = "logo"
    internal const val logoBgColumn = "logobg"
    internal const val colourColumn = "colour"

    internal const val gradientStartColumn = "gradient_start"
    internal const val gradientEndColumn = "gradient_end"
    internal const val accentColorColumn = "accent_color"

    internal const val classesLinkColumn = "classes_link"
    internal const val infoLinkColumn = "info_link"
    internal const val facebookPageColumn = "facebook_page"
    internal const val proLinkColumn = "pro_link"

    internal const val hoursColumn = "hours"
    internal const val hoursNotesColumn = "hours_notes"
    internal const val websiteColumn = "website"
    internal const val emailColumn = "email"

    internal const val locationColumn = "location"
    internal const val streetNameColumn = "street_name"
    internal const val streetNrColumn = "street_nr"
    internal const val zipcodeColumn = "zipcode"
    internal const val formattedAddressColumn = "formatted_address"
    internal const val countryCodeColumn = "country_code"

    /**
     * Present in onCreate but added to older tables by the version-7 upgrade; is_nonfitness,
     * is_freemium_coaching and the two coach membership columns follow the same pattern at
     * versions 4, 6 and 9.
     */
    internal const val currencySignColumn = "currency_sign"

    internal const val phoneColumn = "phone"
    internal const val mapImageColumn = "mapimg"
    internal const val clubInfoCoverImageColumn = "club_info_cover_image"

    internal const val cityColumn = "city"

    internal const val langColumn = "lang"

    internal const val androidApplicationIdColumn = "android_application_id"
    internal const val iosAppIdColumn = "ios_app_id"

    /** integer  */
    internal const val portalGroupIdColumn = "portal_group_id"

    internal const val printLogoColumn = "print_logo"

    internal const val servicesColumn = "services"

    internal const val superclubIdColumn = "superclub_id"

    /** Shopping affiliate link for this club.  */
    internal const val affiliateShopLinkColumn = "affiliate_shop_link"

    /**
     * Flag stored as INTEGER, as is is_freemium_coaching, since SQLite has no separate boolean
     * type.
     */
    internal const val isNonfitnessColumn = "is_nonfitness"

    internal const val isFreemiumCoachingColumn = "is_freemium_coaching"

    internal const val coachMembershipTypeColumn = "coach_membership_type"

    internal const val coachMembershipMaxClientsColumn = "coach_membership_max_clients"
  }

  /**
   * Each property is a getter returning a Columns constant, so callers and the schema share one
   * string. Being non-const vals, they cannot appear where Kotlin needs a compile-time constant,
   * such as annotation arguments. Only thirteen names are exposed; the rest stay private.
   */
  companion object {

    /**
     * Returns the table name rather than a column name.
     */
    val clubTable: String
      get() = Columns.clubTable
    val city: String
      get() = Columns.cityColumn
    val lang: String
      get() = Columns.langColumn
    val androidApplicationId: String
      get() = Columns.androidApplicationIdColumn
    val iosAppId: String
      get() = Columns.iosAppIdColumn
    val superclubId: String
      get() = Columns.superclubIdColumn
    val portalGroupId: String
      get() = Columns.portalGroupIdColumn
    val accentColor: String
      get() = Columns.accentColorColumn
    val mapImage: String
      get() = Columns.mapImageColumn
    val clubInfoCoverImage: String
      get() = Columns.clubInfoCoverImageColumn
    val printLogo: String
      get() = Columns.printLogoColumn

    val services: String
      get() = Columns.servicesColumn

    /** Shopping affiliate link for this club.  */
    val affiliateShopLink: String
      get() = Columns.affiliateShopLinkColumn

  }

}
