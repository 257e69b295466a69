// Stand-in for the cloud SDK's SimpleDB service interface.
package com.amazonaws.services.simpledb;

import com.amazonaws.services.simpledb.model.GetAttributesRequest;
import com.amazonaws.services.simpledb.model.GetAttributesResult;
import com.amazonaws.services.simpledb.model.PutAttributesRequest;
import com.amazonaws.services.simpledb.model.SelectRequest;
import com.amazonaws.services.simpledb.model.SelectResult;

public interface AmazonSimpleDB {
    void a(String endpoint);

    SelectResult a(SelectRequest request);

    GetAttributesResult a(GetAttributesRequest request);

    void a(PutAttributesRequest request);
}
