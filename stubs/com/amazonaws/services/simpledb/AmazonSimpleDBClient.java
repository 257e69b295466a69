// Stand-in for the cloud SDK's SimpleDB client: keeps domains in memory, calls no network.
package com.amazonaws.services.simpledb;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.services.simpledb.model.Attribute;
import com.amazonaws.services.simpledb.model.BatchDeleteAttributesRequest;
import com.amazonaws.services.simpledb.model.BatchPutAttributesRequest;
import com.amazonaws.services.simpledb.model.CreateDomainRequest;
import com.amazonaws.services.simpledb.model.DeleteAttributesRequest;
import com.amazonaws.services.simpledb.model.DeleteDomainRequest;
import com.amazonaws.services.simpledb.model.DomainMetadataRequest;
import com.amazonaws.services.simpledb.model.DomainMetadataResult;
import com.amazonaws.services.simpledb.model.GetAttributesRequest;
import com.amazonaws.services.simpledb.model.GetAttributesResult;
import com.amazonaws.services.simpledb.model.Item;
import com.amazonaws.services.simpledb.model.ListDomainsRequest;
import com.amazonaws.services.simpledb.model.ListDomainsResult;
import com.amazonaws.services.simpledb.model.PutAttributesRequest;
import com.amazonaws.services.simpledb.model.ReplaceableAttribute;
import com.amazonaws.services.simpledb.model.SelectRequest;
import com.amazonaws.services.simpledb.model.SelectResult;
import com.amazonaws.services.simpledb.model.UpdateCondition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AmazonSimpleDBClient implements AmazonSimpleDB {
    // domain name -> item name -> attribute name -> values; one store for the whole JVM
    private static final Map<String, Map<String, Map<String, List<String>>>> DOMAINS = new HashMap<>();
    private static final Pattern SELECT_ALL = Pattern.compile(
            "SELECT \\* FROM (\\w+) WHERE (\\w+) > '([^']*)' ORDER BY \\2 DESC LIMIT (\\d+)");
    private static final Pattern SELECT_COUNT = Pattern.compile(
            "SELECT COUNT\\(\\*\\) FROM (\\w+) WHERE (\\w+) > '([^']*)'");

    private final AWSCredentials credentials;
    private String endpoint;

    /**
     * The credentials and the endpoint are only stored and never read here, whereas the SDK client
     * signs each request with the credentials and sends it to the endpoint.
     */
    public AmazonSimpleDBClient(AWSCredentials credentials) {
        this.credentials = credentials;
    }

    @Override
    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    @Override
    public SelectResult select(SelectRequest request) {
        String expression = request.getSelectExpression();
        Matcher count = SELECT_COUNT.matcher(expression);
        Matcher all = SELECT_ALL.matcher(expression);
        // Only the two expression shapes above are accepted and any other throws
        // InvalidQueryExpression, whereas the SDK client passes any select expression to SimpleDB.
        Matcher query = count.matches() ? count : all.matches() ? all : null;
        if (query == null) {
            AmazonServiceException error = new AmazonServiceException("Invalid query expression: " + expression);
            error.setErrorCode("InvalidQueryExpression");
            throw error;
        }
        String attribute = query.group(2);
        List<Map.Entry<String, Map<String, List<String>>>> matches = new ArrayList<>();
        synchronized (DOMAINS) {
            for (Map.Entry<String, Map<String, List<String>>> item : domain(query.group(1)).entrySet()) {
                String greatest = greatest(item.getValue().get(attribute));
                if (greatest != null && greatest.compareTo(query.group(3)) > 0) {
                    matches.add(item);
                }
            }
            if (query == count) {
                Attribute total = new Attribute("Count", String.valueOf(matches.size()));
                return new SelectResult().withItems(Arrays.asList(new Item("Domain", Arrays.asList(total))));
            }
            matches.sort((x, y) -> greatest(y.getValue().get(attribute)).compareTo(greatest(x.getValue().get(attribute))));
            List<Item> items = new ArrayList<>();
            for (Map.Entry<String, Map<String, List<String>>> item : matches.subList(0, Math.min(matches.size(), Integer.parseInt(query.group(4))))) {
                items.add(new Item(item.getKey(), attributes(item.getValue(), Collections.emptyList())));
            }
            return new SelectResult().withItems(items);
        }
    }

    @Override
    public GetAttributesResult getAttributes(GetAttributesRequest request) {
        synchronized (DOMAINS) {
            // An unknown domain yields an empty attribute list here, where SimpleDB answers with a
            // NoSuchDomain error.
            Map<String, List<String>> item = domain(request.getDomainName()).get(request.getItemName());
            return new GetAttributesResult().withAttributes(item == null ? new ArrayList<>() : attributes(item, request.getAttributeNames()));
        }
    }

    @Override
    public void putAttributes(PutAttributesRequest request) {
        synchronized (DOMAINS) {
            Map<String, List<String>> item = domain(request.getDomainName()).getOrDefault(request.getItemName(), new LinkedHashMap<>());
            UpdateCondition expected = request.getExpected();
            if (expected != null) {
                List<String> values = item.get(expected.getName());
                if (expected.isExists() ? values == null || !values.contains(expected.getValue()) : values != null) {
                    AmazonServiceException error = new AmazonServiceException("Conditional check failed for attribute " + expected.getName());
                    error.setErrorCode("ConditionalCheckFailed");
                    throw error;
                }
            }
            for (ReplaceableAttribute attribute : request.getAttributes()) {
                if (attribute.isReplace()) {
                    item.remove(attribute.getName());
                }
            }
            for (ReplaceableAttribute attribute : request.getAttributes()) {
                List<String> values = item.computeIfAbsent(attribute.getName(), name -> new ArrayList<>());
                if (!values.contains(attribute.getValue())) {
                    values.add(attribute.getValue());
                }
            }
            // A put here creates its domain when missing, where SimpleDB refuses a put to a domain
            // never created with NoSuchDomain; createDomain itself only throws
            // UnsupportedOperationException here.
            DOMAINS.computeIfAbsent(request.getDomainName(), name -> new LinkedHashMap<>()).put(request.getItemName(), item);
        }
    }

    // The stand-in serves only what the app calls.
    @Override
    public void batchDeleteAttributes(BatchDeleteAttributesRequest request) { throw new UnsupportedOperationException(); }

    @Override
    public void deleteDomain(DeleteDomainRequest request) { throw new UnsupportedOperationException(); }

    @Override
    public void createDomain(CreateDomainRequest request) { throw new UnsupportedOperationException(); }

    @Override
    public void deleteAttributes(DeleteAttributesRequest request) { throw new UnsupportedOperationException(); }

    @Override
    public ListDomainsResult listDomains(ListDomainsRequest request) { throw new UnsupportedOperationException(); }

    @Override
    public void batchPutAttributes(BatchPutAttributesRequest request) { throw new UnsupportedOperationException(); }

    @Override
    public DomainMetadataResult domainMetadata(DomainMetadataRequest request) { throw new UnsupportedOperationException(); }

    @Override
    public ListDomainsResult listDomains() { throw new UnsupportedOperationException(); }

    private static Map<String, Map<String, List<String>>> domain(String name) {
        return DOMAINS.getOrDefault(name, Collections.emptyMap());
    }

    private static String greatest(List<String> values) {
        return values == null || values.isEmpty() ? null : Collections.max(values);
    }

    private static List<Attribute> attributes(Map<String, List<String>> item, List<String> names) {
        List<Attribute> attributes = new ArrayList<>();
        for (Map.Entry<String, List<String>> attribute : item.entrySet()) {
            if (names.isEmpty() || names.contains(attribute.getKey())) {
                for (String value : attribute.getValue()) {
                    attributes.add(new Attribute(attribute.getKey(), value));
                }
            }
        }
        return attributes;
    }
}
