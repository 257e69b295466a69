// Stand-in for the cloud SDK's SimpleDB select request: the query expression.
package com.amazonaws.services.simpledb.model;

public class SelectRequest {
    private final String selectExpression;

    public SelectRequest(String selectExpression) {
        this.selectExpression = selectExpression;
    }

    public String getSelectExpression() {
        return selectExpression;
    }
}
