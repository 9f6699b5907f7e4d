// Replacement for the mvncore utility library (not available): JDBC connections from /mvncore.properties and null-safe closing.
package net.myvietnam.mvncore.db;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class DBUtils {

    private static final Logger log = LoggerFactory.getLogger(DBUtils.class);

    private static Properties settings;

    private DBUtils() {
    }

    private static synchronized Properties getSettings() throws SQLException {
        if (settings == null) {
            Properties props = new Properties();
            try (InputStream in = DBUtils.class.getResourceAsStream("/mvncore.properties")) {
                if (in == null) {
                    throw new SQLException("Classpath resource /mvncore.properties not found");
                }
                props.load(in);
            } catch (IOException e) {
                throw new SQLException("Cannot read /mvncore.properties", e);
            }
            settings = props;
        }
        return settings;
    }

    public static Connection getConnection() throws SQLException {
        Properties props = getSettings();
        return DriverManager.getConnection(props.getProperty("db.url"),
                props.getProperty("db.user"), props.getProperty("db.password"));
    }

    public static void closeConnection(Connection connection) {
        if (connection == null) {
            return;
        }
        try {
            connection.close();
        } catch (SQLException e) {
            log.debug("Cannot close connection", e);
        }
    }

    public static void closeStatement(Statement statement) {
        if (statement == null) {
            return;
        }
        try {
            statement.close();
        } catch (SQLException e) {
            log.debug("Cannot close statement", e);
        }
    }

    public static void closeResultSet(ResultSet resultSet) {
        if (resultSet == null) {
            return;
        }
        try {
            resultSet.close();
        } catch (SQLException e) {
            log.debug("Cannot close result set", e);
        }
    }

    public static void resetStatement(Statement statement) {
        if (statement == null) {
            return;
        }
        try {
            statement.setMaxRows(0);
            statement.setFetchSize(0);
        } catch (SQLException e) {
            log.debug("Cannot reset statement", e);
        }
    }
}
