/*
 * Declares the calls the SDK makes on a contacts component. CallStateDataSource loads
 * com.zaltevo.engage.contacts.ContactsComponent by name and hands it out through this interface,
 * or null when that class is missing or fails to load.
 */
package com.zaltevo.engage.core.component

import android.content.Context
import com.zaltevo.engage.core.domain.model.EngageContent
import com.zaltevo.engage.core.domain.model.OrphanContactContent
import com.zaltevo.engage.core.service.analytics.IAnalyticsManager

/** The optional contacts component: writes and removes caller-ID contacts. */
interface IContactComponent : EngageComponent {
    fun createContact(context: Context, engageContent: EngageContent, analyticsManager: IAnalyticsManager): Pair<Long?, List<Long>>

    fun getRawContactId(contactId: Long, context: Context): Long

    fun onCleanInstall(context: Context): List<OrphanContactContent>

    fun deleteContact(context: Context, contactId: Long): Boolean
}
