/*
 * Empty class, generic over the Api option type, with no members.
 */
package api;

public class ApiKey<O extends Api.ApiOptions> {
}
