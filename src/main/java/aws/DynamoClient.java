package aws;

import app.remoteconfig.RemoteConfig;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AnonymousAWSCredentials;
import com.amazonaws.services.dynamodbv2.AmazonDynamoDBClient;

/**
 * The app's DynamoDB client, at RemoteConfig.dynamoDbUrl (made again when that setting changes).
 * One try per call: the screens that read it have their own retry.
 */
public final class DynamoClient {

    private static AmazonDynamoDBClient client;
    private static String endpoint;

    private DynamoClient() {
    }

    public static synchronized AmazonDynamoDBClient get() {
        if (client == null || !RemoteConfig.dynamoDbUrl.equals(endpoint)) {
            client = new AmazonDynamoDBClient(new AnonymousAWSCredentials(), new ClientConfiguration().withMaxErrorRetry(0));
            endpoint = RemoteConfig.dynamoDbUrl;
            client.setEndpoint(endpoint);
        }
        return client;
    }
}
