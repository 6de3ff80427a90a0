/*
 * Streams article titles for an autocomplete list, choosing the query from the numeric articleType
 * request parameter. doGet checks the parameter, opens a new JDBC connection from the configured
 * OEC database URL, runs one of two fixed queries and passes the rows to write. write emits three
 * lines per row. Types 1 and 31 share a parameterised query and type 38 has its own; any other
 * positive type is logged and nothing is written. Errors are only logged, so a bad request gets an
 * empty body and no error status.
 */
package com.elmerel.oec.servlet.http;

import com.elmerel.oec.OecConfigurator;

import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;

public class AutoCompleteServlet extends HttpServlet {
	private static final Category _log =
		Category.getInstance(AutoCompleteServlet.class);

	protected static final String REQUEST_PARAM = "articleType";
	public static final int EB_ARTICLE_TYPE = 1;
	public static final int EBI_ARTICLE_TYPE = 31;
	public static final int EBK_ARTICLE_TYPE = 38;

	/**
	 * Joins each article to its first section (seq_nbr and section_seq_nbr both 1) to get an edit
	 * unit ID, and leaves out xlevel 5. The ? is bound to the article type.
	 */
	private static final String _SQL_GET_EB_TITLES =
		"SELECT a.xml_title, a.sort_title, s.edit_unit_id "
			+ "FROM oecx_article a, oecx_section s "
			+ "WHERE a.article_type_id=?  AND a.xlevel <> '5' "
			+ "AND a.article_id = s.article_id AND s.seq_nbr=1 AND s.section_seq_nbr=1";

	/**
	 * Same three columns, but the edit unit comes from the first oecx_edit_unit row and type 38 is
	 * written into the SQL, so it runs as a plain Statement.
	 */
	private static final String _SQL_GET_EBK_TITLES =
		"SELECT a.xml_title, a.sort_title, e.edit_unit_id "
			+ "FROM oecx_article a, oecx_edit_unit e "
			+ "WHERE a.article_type_id=38 "
			+ "AND a.xlevel<>'5' AND a.article_id = e.article_id AND e.seq_nbr=1";

	/**
	 * Initialize servlet.
	 */
	public void init(ServletConfig config) throws ServletException {
		super.init(config);
	}

	/**
	 * Writes the titles of the requested article type
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response)
		throws ServletException, IOException {
		Connection conn = null;
		PreparedStatement prepStatement = null;
		Statement statement = null;
		ResultSet result = null;
		String value = request.getParameter(REQUEST_PARAM);

		if (value != null) {
			try {
				int articleType = Integer.parseInt(value);
				// Zero and negative values are rejected by throwing, and the
				// IllegalArgumentException handler below logs them.
				if (articleType <= 0) {
					throw new IllegalArgumentException(); // not a valid article_type_id
				}

				OecConfigurator config = OecConfigurator.getInstance();
				String dbUrl = config.getOecDbURL();
				conn = DriverManager.getConnection(dbUrl);

				if (articleType == EB_ARTICLE_TYPE
					|| articleType == EBI_ARTICLE_TYPE) {
					prepStatement = conn.prepareStatement(_SQL_GET_EB_TITLES);
					prepStatement.setInt(1, articleType);
					result = prepStatement.executeQuery();
				} else if (articleType == EBK_ARTICLE_TYPE) {
					statement = conn.createStatement();
					result = statement.executeQuery(_SQL_GET_EBK_TITLES);
				} else {
					_log.error(
						"invalid request param value {1, 31, 38}: "
							+ articleType);
				}

				// result stays null for an unknown type, so nothing is written for it.
				if (result != null) {
					write(result, response);
				}
			} catch (NumberFormatException numX) {
				// This handler must stay before the IllegalArgumentException one, because
				// NumberFormatException is its subclass and Java rejects an unreachable catch.
				_log.error("invalid request param", numX);
			} catch (IllegalArgumentException argX) {
				_log.error("invalid request param", argX);
			} catch (SQLException sqlX) {
				_log.error("error querying database", sqlX);
			} finally {
				// Each close has its own try, so one failure does not stop the rest. The order is
				// result set, then statements, then connection.
				if (result != null) {
					try { result.close(); } catch (Exception x) {}
				}
				if (statement != null) {
					try { statement.close(); } catch (Exception x) {}
				}
				if (prepStatement != null) {
					try { prepStatement.close(); } catch (Exception x) {}
				}
				if (conn != null) {
					try { conn.close(); } catch (Exception x) {}
				}
			}
		} else {
			_log.error("missing request param: " + REQUEST_PARAM);
		}
	}

	/**
	 * post goes to get
	 */
	public void doPost(
		HttpServletRequest request,
		HttpServletResponse response)
		throws ServletException, IOException {
		doGet(request, response);
	}

	/**
	 * Sends each row as three lines: title, trimmed sort title, then edit unit ID, under an
	 * octet-stream content type. For example, the row ("Abacus", " abacus ", 123) is sent as
	 * Abacus, abacus and 123.
	 */
	protected void write(ResultSet result, HttpServletResponse response) {
		PrintWriter pw = null;
		response.setContentType("application/octet-stream");

		try {
			pw = response.getWriter();
			// write out the article title, sort title and edit_unit in that order
			while (result.next()) {
				String articleTitle = result.getString(1);
				String sortTitle = result.getString(2);
				int eu = result.getInt(3);
				// Rows with a null title or sort title are skipped whole, so the client can always
				// read the stream in groups of three lines.
				if (articleTitle == null || sortTitle == null) {
					_log.debug(
						"write for eu "
							+ eu
							+ " where articleTitle is '"
							+ articleTitle
							+ "' and sortTitle is '"
							+ sortTitle
							+ "'");
					continue;
				}
				pw.println(articleTitle);
				pw.println(sortTitle.trim());
				pw.println(eu);
			}
		} catch (SQLException sqlX) {
			_log.error("error reading results", sqlX);
		} catch (IOException ioX) {
			_log.error("error writing results", ioX);
		} finally {
			pw.close();
		}
	}
}
