package com.zaltevo.engage.core.data;

import com.zaltevo.engage.core.domain.model.EngageContent;
import com.zaltevo.engage.core.domain.model.EngageMetadata;
import com.zaltevo.engage.core.domain.model.RegistrationInfo;
import com.zaltevo.engage.core.domain.model.RetryRequest;
import com.zaltevo.engage.core.service.analytics.AnalyticsEntry;
import com.zaltevo.engage.core.domain.model.EngageException;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Most collections are raw-typed, so their element types are not checked at compile time.
 */
public interface EngageDataSource {

    ArrayList findByNumber(@NotNull String number);

    /**
     * Only getRecordById, getActiveState and updateState declare the checked EngageException, so
     * callers must handle it.
     */
    EngageContent getRecordById(@NotNull String recordId) throws EngageException;

    void saveRecord(@NotNull EngageContent record);

    void deleteAll(@NotNull List<String> records);

    RetryRequest.RetryMessage getActiveState() throws EngageException;

    ArrayList getAllRecords();

    void updateState(@NotNull RetryRequest.RetryMessage message) throws EngageException;

    void clearAll();

    ArrayList getByType(@NotNull String type);

    void saveAll(@NotNull List<AnalyticsEntry> records);

    void deleteByNumber(@NotNull String number);

    void updateTimestamp(@NotNull EngageContent record, long timestamp);

    void saveEvent(@NotNull RegistrationInfo event);

    ArrayList getPendingEvents();

    ArrayList getHistory(@NotNull String number);

    boolean containsEvent(@NotNull EngageMetadata content);

    /**
     * Takes the content ids and returns a raw ArrayList of their contact identifiers.
     */
    ArrayList getContactIds(@NotNull ArrayList<String> incoming);

    ArrayList getAllEvents();
}
