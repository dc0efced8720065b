package com.zaltevo.engage.core.data;

import com.zaltevo.engage.core.domain.model.EngageContent;
import com.zaltevo.engage.core.domain.model.EngageMetadata;
import com.zaltevo.engage.core.domain.model.RegistrationInfo;
import com.zaltevo.engage.core.domain.model.RetryRequest;
import com.zaltevo.engage.core.util.exception.EngageException2;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Collections are raw-typed, so element types are not checked at compile time.
 */
public interface EngageDataSource {

    ArrayList findByNumber(@NotNull String number);

    /**
     * Only getRecordById, getActiveState and updateState declare the checked EngageException2, so
     * callers must handle it.
     */
    EngageContent getRecordById(@NotNull String recordId) throws EngageException2;

    void saveRecord(@NotNull EngageContent record);

    void deleteAll(@NotNull List records);

    RetryRequest.RetryMessage getActiveState() throws EngageException2;

    ArrayList getAllRecords();

    void updateState(@NotNull RetryRequest.RetryMessage message) throws EngageException2;

    void clearAll();

    ArrayList getByType(@NotNull String type);

    void saveAll(@NotNull List records);

    void deleteByNumber(@NotNull String number);

    void updateTimestamp(@NotNull EngageContent record, long timestamp);

    void saveEvent(@NotNull RegistrationInfo event);

    ArrayList getPendingEvents();

    ArrayList getHistory(@NotNull String number);

    boolean containsEvent(@NotNull EngageMetadata content);

    /**
     * Takes and returns a raw ArrayList. Element types are unchecked both ways.
     */
    ArrayList filterRecords(@NotNull ArrayList incoming);

    ArrayList getAllEvents();
}
