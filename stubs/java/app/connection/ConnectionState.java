// Stand-in for the Salesforce service SDK's live-agent connection state (named app.connection
// .ConnectionState by the project; the SDK is not on the public registry): only the type is named.
package app.connection;

public enum ConnectionState {
}
