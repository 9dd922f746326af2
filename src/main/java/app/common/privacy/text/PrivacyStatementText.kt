/*
 * Builds the privacy sentence with clickable links. build reads the titles and picks a sentence
 * format; it uses the club variant only when club_privacy_statement_url is non-empty. It then
 * finds where each title occurs and covers it with a LinkSpan that carries its click action and
 * style. In the club variant the privacy title must appear twice: the first occurrence links to
 * the club statement and the second to the app's own statement.
 */
package app.common.privacy.text

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import app.ui.R

class PrivacyStatementText {

    enum class LinkStyle {
        UNDERLINE,
        BOLD,
    }

    companion object {

        fun build(
            context: Context,
            onClubPrivacyStatementClicked: () -> Unit,
            onPrivacyStatementClicked: () -> Unit,
            onTermsAndConditionsClicked: () -> Unit,
            style: LinkStyle = LinkStyle.BOLD
        ): SpannableString {
            val clubPrivacyStatementUrl = context.getString(
                R.string.club_privacy_statement_url
            )
            // An empty URL turns the club link off entirely, so onClubPrivacyStatementClicked is
            // then never attached.
            val hasClubPrivacyStatement = clubPrivacyStatementUrl.isNotEmpty()
            val appName = context.getString(R.string.app_name)
            val privacyTitle = context.getString(R.string.privacy_statement)
            val termsAndConditionsTitle = context.getString(R.string.terms_and_conditions_title)
            var privacyStatement = context.getString(
                R.string.privacy_terms_and_conditions_statement,
                privacyTitle,
                termsAndConditionsTitle
            )

            if (hasClubPrivacyStatement) {
                privacyStatement = context.getString(
                    R.string.club_privacy_terms_and_conditions_statement,
                    appName,
                    privacyTitle,
                    privacyTitle,
                    termsAndConditionsTitle
                )
            }

            // Without a club statement this value is never used.
            val clubStartIndex = if (hasClubPrivacyStatement) {
                privacyStatement.indexOf(privacyTitle)
            } else 0
            val privacyStartIndex = if (hasClubPrivacyStatement) {
                // Searching from clubStartIndex + 1 finds the second occurrence; for example,
                // titles at 10 and 40 give 10 and 40.
                privacyStatement.indexOf(privacyTitle, clubStartIndex + 1)
            } else privacyStatement.indexOf(privacyTitle)
            // Only the first occurrence of the terms title is linked, and each title must appear,
            // since indexOf returns -1 otherwise and setSpan rejects that range.
            val termsAndConditionsStartIndex = privacyStatement.indexOf(
                termsAndConditionsTitle
            )

            val spannable = SpannableString(privacyStatement).apply {
                if (hasClubPrivacyStatement) {
                    // Exclusive ends mean text inserted at a link's edge does not join the link.
                    setSpan(
                        LinkSpan(onClubPrivacyStatementClicked, style),
                        clubStartIndex,
                        (clubStartIndex + privacyTitle.length),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                setSpan(
                    LinkSpan(onPrivacyStatementClicked, style),
                    privacyStartIndex,
                    (privacyStartIndex + privacyTitle.length),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    LinkSpan(onTermsAndConditionsClicked, style),
                    termsAndConditionsStartIndex,
                    (termsAndConditionsStartIndex + termsAndConditionsTitle.length),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            return spannable
        }
    }
}
