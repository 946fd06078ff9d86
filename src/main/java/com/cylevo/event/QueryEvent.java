/*
 * Carries a query string that is public and also exposed by getQuery; the no-argument form sets
 * null.
 */
package com.cylevo.event;

public class QueryEvent {

    public String query;

    public QueryEvent(String query){
        this.query = query;
    }

    public QueryEvent(){
        this(null);
    }

    public String getQuery(){
        return query;
    }

}
