package com.cylevo.date.entity;

import org.joda.time.LocalDate;

import java.io.Serializable;

/**
 * A day of the calendar; two NDates are equal when their dates are.
 */
public class NDate implements Serializable {

    public LocalDate localDate;

    public NDate(LocalDate localDate) {
        this.localDate = localDate;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof NDate && (localDate == null ? ((NDate) obj).localDate == null : localDate.equals(((NDate) obj).localDate));
    }

    @Override
    public int hashCode() {
        return localDate == null ? 0 : localDate.hashCode();
    }
}
